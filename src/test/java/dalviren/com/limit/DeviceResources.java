/*
 * Shadows only Resources.getIdentifier, so every identifier lookup in the run passes through the
 * method below, while all other Resources calls keep ShadowResources behaviour.
 */
package dalviren.com.limit;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Host fix, named in robolectric.properties: Android's getIdentifier takes a name written as a
 * reference, "@drawable/name", as the app's theme and icon lookups write it; Robolectric's
 * resource table does not skip the '@', so this does before handing on.
 */
@Implements(Resources.class)
public class DeviceResources extends ShadowResources {

    @RealObject
    private Resources realResources;

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        // Only one leading '@' is dropped: "@drawable/td_radio" becomes "drawable/td_radio", a
        // plain name passes unchanged, and a null name throws here.
        String reference = name.startsWith("@") ? name.substring(1) : name;
        // @Direct calls the real Resources method rather than this shadow again, which would
        // recurse without end.
        return reflector(ResourcesReflector.class, realResources).getIdentifier(reference, defType, defPackage);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        int getIdentifier(String name, String defType, String defPackage);
    }
}
