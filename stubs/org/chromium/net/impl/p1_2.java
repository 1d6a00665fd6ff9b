// Stand-in for Cronet's UrlResponseInfoImpl (obfuscated impl.p1_2).
package org.chromium.net.impl;

public class p1_2 {
}
