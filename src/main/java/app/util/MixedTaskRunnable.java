/*
 * Runnable that picks one of four jobs by kind: stop an activity through a reflected
 * performStopActivity method, stop a video recorder after a bounded wait, deliver an event to the
 * listeners registered under its name, or resume a coroutine continuation with a failure. Each
 * branch casts target and argument, so their types must fit the kind. Whatever a branch throws
 * leaves run unchanged, checked exceptions included.
 */
package app.util;

import android.os.ConditionVariable;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;

import eventbus.BaseEvent;
import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;
import video.VideoRecorder;

public final class MixedTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MixedTaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public MixedTaskRunnable(Object argument, Object target, int kind, boolean swapped) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            int i = 0;
            switch (this.kind) {
                case 0:
                    try {
                        // Prefers the three-parameter form, which also takes a reason string, and
                        // falls back to the two-parameter form; target is the receiver, with
                        // argument and then false as the leading arguments.
                        Method method = ActivityRecreateHelper.performStopActivity3Params;
                        if (method != null) {
                            method.invoke(this.target, this.argument, Boolean.FALSE, "AppCompat recreation");
                        } else {
                            ActivityRecreateHelper.performStopActivity2Params.invoke(this.target, this.argument, Boolean.FALSE);
                        }
                    } catch (RuntimeException e) {
                        // only a plain "Unable to stop" failure is passed on
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null
                                && e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                    } catch (Throwable e) {
                        // Every other failure, including RuntimeException subclasses and
                        // reflection errors, is only logged, so run returns normally after it.
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                    }
                    return;
                // Waits at most 800 ms for the condition to open, then stops the recorder whether
                // it opened or the wait timed out.
                case 1:
                    ((ConditionVariable) this.target).block(800L);
                    ((VideoRecorder) this.argument).stop();
                    return;
                case 2:
                    EventBus bus = (EventBus) this.argument;
                    BaseEvent event = (BaseEvent) this.target;
                    // getClass() throws NullPointerException when bus is null, before any lookup.
                    bus.getClass();
                    if (event != null) {
                        String name = event.name;
                        // The first lookup takes no lock; only on a miss does it lock the interned
                        // name and look again before giving up.
                        LinkedList listeners = (LinkedList) ((HashMap) bus.listeners).get(name);
                        if (listeners == null) {
                            synchronized (name.intern()) {
                                listeners = (LinkedList) ((HashMap) bus.listeners).get(name);
                                if (listeners == null) {
                                    return;
                                }
                            }
                        }
                        // Delivers over an array copy, so listeners that change the list during
                        // delivery do not affect this pass; null entries are skipped.
                        Object[] array = listeners.toArray();
                        int length = array.length;
                        while (i < length) {
                            Object listener = array[i];
                            if (listener != null) {
                                ((EventListener) listener).onEvent((Event) event);
                            }
                            i++;
                        }
                        return;
                    }
                    throw new IllegalArgumentException("event must not be null!");
                default:
                    // Any kind other than 0, 1 or 2 ends here: the continuation is resumed through
                    // its intercepted form, with the throwable wrapped as a failure result.
                    kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted((kotlin.coroutines.Continuation) this.target).resumeWith(kotlin.ResultKt.createFailure((Throwable) this.argument));
                    return;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so a checked throwable passes without a throws clause; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
