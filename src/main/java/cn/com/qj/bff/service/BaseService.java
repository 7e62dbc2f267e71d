/*
 * Generic table access for the services, built on JdbcTemplate. Properties are matched to columns
 * by a camel-to-snake rule, and insert writes a bean's non-null simple properties plus extra
 * columns. queryPage turns request parameters into a filtered, counted, optionally ordered and
 * paged SELECT. Column names in the SQL come only from property names and from the table and key
 * that subclasses pass, and request values are always bound as parameters.
 */
package cn.com.qj.bff.service;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;

/**
 * 服务基类: 按实体字段读写表, 字段 fooBar 存于列 foo_bar
 */
public abstract class BaseService {

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    /**
     * Puts an underscore before each capital and then lowers everything, e.g. pteBalancelistId
     * gives pte_balancelist_id; a leading capital gives a leading underscore.
     */
    protected static String column(String field) {
        return field.replaceAll("([A-Z])", "_$1").toLowerCase();
    }

    /** 新编码 */
    protected static String newCode() {
        // A 36-character UUID without its four dashes, so always 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** 可存的字段: 有 setter 的简单类型 */
    private static boolean stored(PropertyDescriptor pd) {
        // Spring treats primitives, wrappers, String, Number and Date as simple, so lists, nested
        // beans and the read-only class property are skipped.
        return null != pd.getWriteMethod() && BeanUtils.isSimpleValueType(pd.getPropertyType());
    }

    /** 实体的非空字段, 按列名 */
    protected static Map<String, Object> values(Object bean) {
        BeanWrapper wrapper = new BeanWrapperImpl(bean);
        Map<String, Object> values = new HashMap<>();
        for (PropertyDescriptor pd : wrapper.getPropertyDescriptors()) {
            Object value = wrapper.getPropertyValue(pd.getName());
            // Null properties are left out, so an insert leaves those columns to the table
            // defaults and an update leaves them unchanged.
            if (stored(pd) && null != value) {
                values.put(column(pd.getName()), value);
            }
        }
        return values;
    }

    /** 新增一行, extra 的列值优先, 返回自增主键 */
    protected Number insert(String table, String key, Object bean, Map<String, ?> extra) {
        // extra is added after the bean's values, so a column present in both takes extra's value.
        MapSqlParameterSource source = new MapSqlParameterSource(values(bean)).addValues(extra);
        // usingColumns limits the INSERT to the given columns; the generated value of the key
        // column is returned.
        return new SimpleJdbcInsert(jdbcTemplate).withTableName(table).usingGeneratedKeyColumns(key)
                .usingColumns(source.getParameterNames()).executeAndReturnKey(source);
    }

    /**
     * 分页查询: 参数名为实体字段的按其过滤, 逗号分隔的值匹配任一项; fuzzy 时名称和描述模糊匹配;
     * order 时最新在前; page, rows 分页
     */
    protected <T> SupQueryResult<T> queryPage(String table, String key, Class<T> cls, Map<String, Object> param) {
        StringBuilder where = new StringBuilder(" WHERE 1=1");
        List<Object> args = new ArrayList<>();
        // An absent value gives the text "null", which parses as false; only "true", in any case,
        // turns it on.
        boolean fuzzy = Boolean.parseBoolean(String.valueOf(param.get("fuzzy")));
        // Only parameters named after a stored property of cls filter; page, rows and unknown
        // names are ignored.
        for (PropertyDescriptor pd : BeanUtils.getPropertyDescriptors(cls)) {
            Object value = param.get(pd.getName());
            if (!stored(pd) || StringUtils.isBlank(value)) {
                continue;
            }
            where.append(" AND ").append(column(pd.getName()));
            // Applies to properties ending in Name or Des, e.g. memberName or businessDes.
            if (fuzzy && pd.getName().matches(".*(Name|Des)")) {
                where.append(" LIKE ?");
                args.add("%" + value + "%");
            } else {
                // E.g. memberCode=u1,u3 gives member_code IN (?,?) bound to u1 and u3.
                List<String> items = Arrays.asList(value.toString().split(","));
                where.append(" IN (").append(String.join(",", Collections.nCopies(items.size(), "?"))).append(")");
                args.addAll(items);
            }
        }
        SupQueryResult<T> result = new SupQueryResult<>();
        // The count runs before ORDER BY and LIMIT, so total covers every matching row, not just
        // the page.
        result.setTotal(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM " + table + where, Long.class, args.toArray()));
        if (Boolean.parseBoolean(String.valueOf(param.get("order")))) {
            where.append(" ORDER BY ").append(key).append(" DESC");
        }
        // rows=2 and page=2 give LIMIT 2 OFFSET 2; a blank page means 1, and text that is not a
        // number throws NumberFormatException.
        if (StringUtils.isNotBlank(param.get("rows"))) {
            int rows = Integer.parseInt(param.get("rows").toString());
            int page = StringUtils.isBlank(param.get("page")) ? 1 : Integer.parseInt(param.get("page").toString());
            where.append(" LIMIT ? OFFSET ?");
            args.add(rows);
            args.add((page - 1) * rows);
        }
        List<T> list = jdbcTemplate.query("SELECT * FROM " + table + where, new BeanPropertyRowMapper<>(cls), args.toArray());
        result.setList(list);
        result.setRows(list);
        return result;
    }

    /** 查询首条, 无则 null */
    protected <T> T getOne(String table, Class<T> cls, Map<String, Object> param) {
        // Parameter keys are property names, e.g. pteBalancelistId; every match is fetched unless
        // param sets rows, and the first row in database order is kept.
        List<T> list = queryPage(table, null, cls, param).getList();
        return list.isEmpty() ? null : list.get(0);
    }
}
