package app;

import android.content.IntentSender;

import com.melbeza.MainActivity;

import java.util.Objects;

public final class ResolutionCallback implements d.r.a.h.a.h.b {
    public ResolutionCallback(MainActivity activity, d.r.a.h.a.a.b resolver) {
        this.activity = activity;
        this.resolver = resolver;
    }
    /**
     * Acts only when o() returns 2; every other value is ignored.
     */
    @Override
    public final void a(Object updateInfo) {
        MainActivity activity = ResolutionCallback.this.activity;
        d.r.a.h.a.a.b resolver = ResolutionCallback.this.resolver;
        d.r.a.h.a.a.a result = (d.r.a.h.a.a.a) updateInfo;
        Objects.requireNonNull(activity);
        if (result.o() == 2) {
            try {
                d.r.a.h.a.a.d_2 updateResolver = (d.r.a.h.a.a.d_2) resolver;
                updateResolver.a(result, 1, activity, 10001);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
    public final MainActivity activity;
    public final d.r.a.h.a.a.b resolver;
}
