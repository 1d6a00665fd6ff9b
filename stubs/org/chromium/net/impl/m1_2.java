// Stand-in for Cronet's RequestFinishedInfo implementation (obfuscated impl.m1_2).
package org.chromium.net.impl;

public class m1_2 {
}
