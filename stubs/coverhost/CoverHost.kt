// Stand-in for the cover image host (the CDN the app loads covers from): a loopback HTTP server
// that serves the files of stubs/covers/ on the port the catalogue's cover URLs name.
package coverhost

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress

object CoverHost {
    const val PORT = 8731

    fun start(dir: File = File("stubs/covers")) {
        val server = try {
            HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0)
        } catch (e: BindException) {
            return // already serving, from an earlier start in this process
        }
        server.createContext("/") { exchange ->
            val file = File(dir, exchange.requestURI.path.substringAfterLast('/'))
            if (file.isFile) {
                exchange.sendResponseHeaders(200, file.length())
                exchange.responseBody.use { out -> file.inputStream().use { it.copyTo(out) } }
            } else {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
        server.start()
    }
}
