package splashmodel

import kotlinx.coroutines.CoroutineScope

/** Run once the settings are stored: tells the splash to go on to the main screen. */
class SplashStartJob(private val viewModel: SplashViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.response.value = Unit
    }
}
