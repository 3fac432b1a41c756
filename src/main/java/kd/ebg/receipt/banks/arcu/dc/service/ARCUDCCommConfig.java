/*
 * The plug-in's communication settings for one bank login, filled by the host's config builder.
 */
package kd.ebg.receipt.banks.arcu.dc.service;

/**
 * 通讯配置
 */
public class ARCUDCCommConfig {
    /**
     * Access number sent as userPassword to the bank's front end.
     */
    public String accessNum;

    public String getAccessNum() {
        return accessNum;
    }
}
