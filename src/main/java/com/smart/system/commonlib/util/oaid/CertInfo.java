/*
 * Plain data holder for one certificate: validity dates, PEM text, subject name and expiry flags;
 * toString prints everything except the PEM.
 */
package com.smart.system.commonlib.util.oaid;

import java.util.Arrays;
import java.util.Date;

public class CertInfo {
    public Date[] validityPeriod = new Date[2];//0-起始日期，1-终止日期
    public String pem;
    public String name;//证书主体名称
    /**
     * Set by callers; nothing here checks validityPeriod against the current time.
     */
    public boolean expired;
    public boolean notYetValid;

    @Override
    public String toString() {
        return "CertInfo{" +
                "validityPeriod=" + Arrays.toString(validityPeriod) +
                ", isExpired=" + expired +
                ", name='" + name + '\'' +
                ", isNotYetValid=" + notYetValid +
                '}';
    }
}
