// Stand-in for the HttpEngine-wrapper RequestFinishedInfo (obfuscated impl.c2_2).
package org.chromium.net.impl;

public class c2_2 {
}
