package unnamed

import android.app.Application

/**
 * Hands out the running application.
 */
class ApplicationProvider(val application: Application)
