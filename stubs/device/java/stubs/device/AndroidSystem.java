// Stand-in for the parts of the Android system that Robolectric leaves to the test: the media
// store is set up, and a service that a screen asked for is started as the system would start it.
package stubs.device;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class AndroidSystem {

    private static int startId;

    public static void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Starts each service asked for since the last call; returns how many. */
    public static int startRequestedServices() throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        int started = 0;
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(service, intent).create().startCommand(0, ++startId);
            started++;
        }
        return started;
    }
}
