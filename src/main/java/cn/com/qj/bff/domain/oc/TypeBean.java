/*
 * Settings row from oc_setting, looked up per contract type and tenant.
 */
package cn.com.qj.bff.domain.oc;

import lombok.Data;

/**
 * 订单类型配置
 */
@Data
public class TypeBean {

    private String blance;

    private String pmode;
}
