/*
 * Lists app market identifiers, each carrying a string equal to its constant's name, which
 * getValue returns.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

public enum AppMarket {

    OPPO("OPPO"),
    YingYongBao("YingYongBao"),
    Gionee("Gionee"),
    VIVO("VIVO"),
    None("None"),
    XiaoMi("XiaoMi"),
    HuaWei("HuaWei");

    private String value;
    AppMarket(String value){
        this.value = value;
    }

    public String getValue(){
        return value;
    }
}
