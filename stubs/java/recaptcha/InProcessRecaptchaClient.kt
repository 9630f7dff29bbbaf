// Stand-in for play-services-recaptcha's in-process client (recaptcha.l_2) and the helpers that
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
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class l_2(private val context: Context, val store: z0_2, val connector: b0_2, val shared: w0_2) : RecaptchaClient {
    override fun init(): Task<RecaptchaHandle> =
        Tasks.forResult(RecaptchaHandle("", context.packageName, emptyList()))

    override fun execute(handle: RecaptchaHandle, action: RecaptchaAction): Task<RecaptchaResultData> =
        Tasks.forResult(RecaptchaResultData("${action.action.name}-${UUID.randomUUID()}"))

    override fun close(handle: RecaptchaHandle): Task<Boolean> = Tasks.forResult(true)

    companion object {
        @JvmField val e = y0_2()
    }
}

/** Shared state of the in-process clients. */
class y0_2

/** The client's token store. */
class z0_2(val context: Context)

/** The client's connection to the bot-check service. */
class b0_2(val context: Context)

/** Shared instance, created once by the provider. */
class w0_2(val callable: r0_2) {
    companion object {
        @JvmField @Volatile var d_4: w0_2? = null
    }
}

object x0_2 {
    @JvmField val a = Any()
}

class r0_2(val kind: Int) : Callable<Any?> {
    override fun call(): Any? = null
}

object j0_2 {
    @JvmField val a: ExecutorService = Executors.newCachedThreadPool()
}

object a1_2 {
    @JvmField val a: ExecutorService = Executors.newCachedThreadPool()
}

/** Feature registries of the client; nothing to register here. */
object cf_2 {
    @JvmStatic fun r() {}
}

object ef_2 {
    @JvmStatic fun r() {}
}
