/*
 * Tests DataRepository against a running BackendServer. The test covers paging, a failed and a
 * good password login, fetching the user behind the stored token, and what happens once that token
 * is stale or the server is gone.
 */
package app.data

import app.api.model.LoginRequest
import app.awaitAppStart
import app.store.UserPrefs
import backend.BackendServer
import com.meldemex.duanju.features.login.LoginActivity.Companion.LOGIN_TYPE_PASSWORD
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataRepositoryTest {

    @Test
    fun pagesOfTenAndTheUserBehindTheTokenFromTheBackend() = runBlocking {
        // The App's start must finish before the repository is used.
        awaitAppStart()
        val server = BackendServer()
        server.start()
        val repository = DataRepository()
        try {
            assertEquals((1..10).toList(), repository.fetchPage(1, 10).getOrThrow().map { it.id })
            // Page 2 with size 10 holds only ids 11 and 12.
            assertEquals(listOf(11, 12), repository.fetchPage(2, 10).getOrThrow().map { it.id })
            assertTrue(repository.login(LoginRequest(LOGIN_TYPE_PASSWORD, "demo", "wrong")).isFailure)
            // Saving the real login stores its token, which fetchLatest then sends.
            UserPrefs.saveLogin(repository.login(LoginRequest(LOGIN_TYPE_PASSWORD, "demo", "123456")).getOrThrow(), false)
            assertEquals("demo", repository.fetchLatest().getOrThrow().name)
            UserPrefs.token = "stale"
            assertTrue(repository.fetchLatest().isFailure)
        } finally {
            server.stop()
        }
        // With the server stopped, a call ends in a failed Result rather than throwing.
        assertTrue(repository.fetchPage(1, 10).isFailure)
    }
}
