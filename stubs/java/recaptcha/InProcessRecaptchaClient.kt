// Stand-in for play-services-recaptcha's in-process client and the helpers that
// app.recaptcha.RecaptchaClientProvider builds for it (not served; the real client asks an outside bot-check
// service). init hands out a handle for this app, execute a fresh token for the action, close succeeds.
package recaptcha

import android.content.Context
import app.recaptcha.RecaptchaClient
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import java.util.concurrent.Callable

class InProcessRecaptchaClient(private val context: Context, val store: TokenStore, val connector: BotCheckConnector, val shared: SharedInstance) : RecaptchaClient {
    override fun init(): Task<RecaptchaHandle> =
        Tasks.forResult(RecaptchaHandle("", context.packageName, emptyList()))

    override fun execute(handle: RecaptchaHandle, action: RecaptchaAction): Task<RecaptchaResultData> =
        Tasks.forResult(RecaptchaResultData("${action.action.name}-${UUID.randomUUID()}"))

    override fun close(handle: RecaptchaHandle): Task<Boolean> = Tasks.forResult(true)
}

/** The client's token store. */
class TokenStore(val context: Context)

/** The client's connection to the bot-check service. */
class BotCheckConnector(val context: Context)

/** Shared instance, created once by the provider. */
class SharedInstance(val loader: SharedInstanceLoader) {
    companion object {
        @JvmField @Volatile var instance: SharedInstance? = null
    }
}

object SharedInstanceLock {
    @JvmField val LOCK = Any()
}

class SharedInstanceLoader(val kind: Int) : Callable<Any?> {
    override fun call(): Any? = null
}

/** Feature registries of the client; nothing to register here. */
object PrimaryFeatureRegistry {
    @JvmStatic fun register() {}
}

object SecondaryFeatureRegistry {
    @JvmStatic fun register() {}
}
