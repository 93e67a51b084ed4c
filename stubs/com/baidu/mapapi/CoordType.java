// Stand-in for the Baidu map SDK (an engine with a key check; not served here): coordinate systems.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
