// Stand-in for the maker's utility library, which no registry serves: copies bean properties through Spring.
package com.yqbsoft.laser.service.tool.util;

public class BeanUtils {

    public static void copyAllPropertys(Object dest, Object orig) {
        org.springframework.beans.BeanUtils.copyProperties(orig, dest);
    }
}
