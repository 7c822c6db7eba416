/*
 * A SocketAdapter that creates its real adapter from a factory the first time it sees a matching
 * SSL socket, then forwards protocol selection and TLS configuration to it. Support for a socket
 * is decided by the factory's matches check; when no delegate exists, the forwarded calls return
 * null or do nothing.
 */
package com.calvotro.daysmatter.cosmi

import javax.net.ssl.SSLSocket

class DelegatingSocketPlatform(
    @JvmField val socketAdapterFactory: SocketAdapterFactory
) : SocketAdapter {
  @JvmField var delegate: SocketAdapter? = null

  /**
   * Synchronized so concurrent callers create at most one delegate; once set, it is returned for
   * every later socket without calling matches again.
   */
  @Synchronized
  fun getDelegate(sslSocket: SSLSocket): SocketAdapter? {
    if (delegate == null && socketAdapterFactory.matches(sslSocket)) {
      delegate = socketAdapterFactory.create(sslSocket)
    }

    return delegate
  }

  override fun isSupportedSocket(sslSocket: SSLSocket): Boolean = socketAdapterFactory.matches(sslSocket)

  /**
   * Always reports support; per-socket filtering happens in isSupportedSocket.
   */
  override fun isSupported(): Boolean = true

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? = getDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

  override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    getDelegate(sslSocket)?.configureTls(sslSocket, hostname, protocols)
  }

  interface SocketAdapterFactory {
    fun matches(socket: SSLSocket): Boolean
    fun create(socket: SSLSocket): SocketAdapter
  }
}
