/*
 * The newer generation's calls on the backend stand-in (see BackendServer).
 */
package backend

object NewerRoutes {
    fun register(server: BackendServer) {
    }
}
