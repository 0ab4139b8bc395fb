package com.elbeno.xbrl.om.instance;

import com.elbeno.xbrl.om.XMLFragment;

/**
 * XBRLFact is a fact of an instance: an item or a tuple
 */
public abstract class XBRLFact extends XMLFragment {
}
