package face.ui;

import com.dtf.face.log.RecordService;

import java.util.Map;

/** Runs right before the validate request of a task; records that it starts. */
public final class BeforeRunHandler implements Runnable {
    public final Map params;

    public BeforeRunHandler(Map params) {
        this.params = params;
    }

    @Override
    public void run() {
        RecordService.getInstance().recordEvent(2, "verifyStart", "ossErrorRetry", String.valueOf(params.get("ossErrorRetry")));
    }
}
