// Stand-in for the maker's utility library, which no registry serves: a page of query results.
package com.yqbsoft.laser.service.suppercore.transformer;

import java.util.List;

import lombok.Data;

@Data
public class SupQueryResult<T> {

    private List<T> list;

    private List<T> rows;

    private long total;
}
