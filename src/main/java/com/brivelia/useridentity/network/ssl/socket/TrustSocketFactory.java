/*
 * Builds a TLS SSLContext once in the constructor and forwards every cipher-suite query and
 * createSocket overload to that context's socket factory. The key managers, trust managers and
 * random source given at construction therefore decide every handshake made through any of these
 * sockets. If "TLS" is unavailable or init rejects the managers, the constructor throws
 * GeneralSecurityException and no factory exists.
 */
package com.brivelia.useridentity.network.ssl.socket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * TLS sockets that trust what the given trust managers trust. Null arguments take the platform
 * defaults, as in SSLContext.init.
 */
public class TrustSocketFactory extends SSLSocketFactory {

    private final SSLSocketFactory delegate;

    public TrustSocketFactory(KeyManager[] keyManagers, TrustManager[] trustManagers, SecureRandom random)
            throws GeneralSecurityException {
        // "TLS" lets the provider choose which protocol versions it enables; no specific version
        // is pinned here.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers, trustManagers, random);
        // Only the socket factory is kept, so all sockets share this one context's settings and
        // client session cache.
        delegate = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        // Returns an unconnected socket; the caller connects it, and the handshake runs on first
        // I/O or on startHandshake.
        return delegate.createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket, such as a proxy tunnel; autoClose decides
        // whether closing the TLS socket also closes the one beneath.
        return delegate.createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
