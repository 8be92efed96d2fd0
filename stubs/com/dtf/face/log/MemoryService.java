// Stand-in for the face SDK's memory snapshot trigger: records the free heap at each trigger.
package com.dtf.face.log;

public final class MemoryService {
    private static final MemoryService INSTANCE = new MemoryService();

    public static MemoryService getInstance() {
        return INSTANCE;
    }

    public void init() {
        trigger("init");
    }

    public void trigger(String reason) {
        Runtime rt = Runtime.getRuntime();
        RecordService.getInstance().recordEvent(1, "memory", "reason", reason, "free", String.valueOf(rt.freeMemory()), "max", String.valueOf(rt.maxMemory()));
    }
}
