CREATE TABLE IF NOT EXISTS pte_balancelist (
    pte_balancelist_id INT AUTO_INCREMENT PRIMARY KEY,
    balancelist_code VARCHAR(64) NOT NULL,
    tenant_code VARCHAR(64),
    member_code VARCHAR(64),
    member_name VARCHAR(255),
    member_bcode VARCHAR(64),
    balance_type VARCHAR(32),
    business_des VARCHAR(255),
    order_oamount DECIMAL(18,2),
    data_state INT NOT NULL DEFAULT 0,
    UNIQUE (tenant_code, balancelist_code)
);

CREATE TABLE IF NOT EXISTS um_userinfo (
    userinfo_id INT AUTO_INCREMENT PRIMARY KEY,
    userinfo_code VARCHAR(64) NOT NULL,
    userinfo_parent_code VARCHAR(64),
    tenant_code VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS oc_setting (
    contract_type VARCHAR(32) NOT NULL,
    tenant_code VARCHAR(64) NOT NULL,
    blance VARCHAR(32),
    pmode VARCHAR(32),
    PRIMARY KEY (contract_type, tenant_code)
);

CREATE TABLE IF NOT EXISTS oc_contract (
    contract_id INT AUTO_INCREMENT PRIMARY KEY,
    contract_billcode VARCHAR(64) NOT NULL UNIQUE,
    contract_nbillcode VARCHAR(64),
    tenant_code VARCHAR(64),
    contract_blance VARCHAR(32),
    contract_pmode VARCHAR(32),
    contract_remark VARCHAR(255),
    contract_type VARCHAR(32),
    contract_typepro VARCHAR(32),
    goods_receipt_phone VARCHAR(32),
    contract_paydate DATETIME
);

CREATE TABLE IF NOT EXISTS oc_contract_settl (
    contract_settl_id INT AUTO_INCREMENT PRIMARY KEY,
    contract_billcode VARCHAR(64) NOT NULL,
    tenant_code VARCHAR(64),
    contract_settl_pmode VARCHAR(32),
    contract_settl_money DECIMAL(18,2)
);

CREATE TABLE IF NOT EXISTS oc_contract_goods (
    contract_goods_id INT AUTO_INCREMENT PRIMARY KEY,
    contract_billcode VARCHAR(64) NOT NULL,
    tenant_code VARCHAR(64),
    appmanage_icode VARCHAR(64),
    contract_goods_inmoney DECIMAL(18,2),
    contract_goods_money DECIMAL(18,2),
    contract_goods_price DECIMAL(18,2),
    goods_camount DECIMAL(18,2),
    goods_num DECIMAL(18,2),
    goods_name VARCHAR(255),
    goods_no VARCHAR(64),
    goods_code VARCHAR(64),
    sku_code VARCHAR(64),
    sku_no VARCHAR(64),
    sku_name VARCHAR(255),
    member_bcode VARCHAR(64),
    member_bname VARCHAR(255),
    member_code VARCHAR(64),
    member_name VARCHAR(255)
);
