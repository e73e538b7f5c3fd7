// Stand-in for Huawei Scan Kit's HmsScanBase (not served here): the scan type flags.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    /**
     * Only the QR type exists here; Scan Kit defines more code types.
     */
    public static final int QRCODE_SCAN_TYPE = 1;
}
