/*
 * Three report modes; only REPORT_NORMAL is documented, as normal mode.
 */
package report;

/**
 * 上报模式
 */
public enum  ReportMode {
    /**
     * 普通模式
     */
    REPORT_NORMAL,
    REPORT_ALWAYS,
    REPORT_CLOSE,
}
