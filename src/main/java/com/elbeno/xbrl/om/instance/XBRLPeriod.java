package com.elbeno.xbrl.om.instance;

import com.elbeno.xbrl.om.XMLFragment;

/**
 * XBRLPeriod is an xbrli:period element
 */
public class XBRLPeriod extends XMLFragment {
}
