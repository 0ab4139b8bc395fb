package com.elbeno.xbrl.om.instance;

/**
 * XBRLFactTuple is a fact that holds other facts
 */
public class XBRLFactTuple extends XBRLFact {
}
