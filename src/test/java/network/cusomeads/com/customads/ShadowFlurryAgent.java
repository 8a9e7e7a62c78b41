package network.cusomeads.com.customads;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Records the names of the events logged to Flurry, whose server is out of reach. */
@Implements(FlurryAgent.class)
public class ShadowFlurryAgent {
    /**
     * Shared across all tests in the JVM. Callers clear it before they assert.
     */
    static final List<String> events = new ArrayList<>();

    @Implementation
    protected static FlurryEventRecordStatus logEvent(String name) {
        events.add(name);
        // Always reports the event as recorded.
        return FlurryEventRecordStatus.kFlurryEventRecorded;
    }
}
