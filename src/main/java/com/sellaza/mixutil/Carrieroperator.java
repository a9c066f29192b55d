/*
 * Integer carrier codes returned by Util.carriType; UNKNOWN (-1) means no prefix matched.
 */
package com.sellaza.mixutil;

public class Carrieroperator {

    public class Type {
        public static final int UNKNOWN = -1;
        public static final int CMCC = 1;
        public static final int CU = 2;
        public static final int CT = 3;
    }
}
