/*
 * Declares a single callback that receives one ResultData value.
 */
package core.callback;

import results.ResultData;

public interface ResultCallback {
    void onResult(ResultData result);
}
