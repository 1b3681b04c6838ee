/*
 * The older generation's calls on the backend stand-in (see BackendServer).
 */
package backend

object OlderRoutes {
    fun register(server: BackendServer) {
    }
}
