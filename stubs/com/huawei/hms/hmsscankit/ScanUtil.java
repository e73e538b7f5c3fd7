// Stand-in for Huawei Scan Kit's ScanUtil (not served here). The scanner is a device: startScan
// asks for it with an implicit intent for a result; it answers the activity's onActivityResult
// with an HmsScan under "SCAN_RESULT".
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static final String ACTION_SCAN = "com.huawei.hms.hmsscankit.SCAN";

    /**
     * Returns nothing in this stub, while Scan Kit's startScan returns a status code.
     */
    public static void startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        activity.startActivityForResult(
                new Intent(ACTION_SCAN).putExtra("SCAN_TYPES", options.scanTypes), requestCode);
    }
}
