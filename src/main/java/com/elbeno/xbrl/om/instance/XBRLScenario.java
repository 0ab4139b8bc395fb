package com.elbeno.xbrl.om.instance;

import com.elbeno.xbrl.om.XMLFragment;

/**
 * XBRLScenario is an xbrli:scenario element
 */
public class XBRLScenario extends XMLFragment {

	/**
	 * Only element children count; text alone leaves it empty.
	 */
	public boolean isEmpty() {
		return getChildElements(XMLFragment.class).isEmpty();
	}
}
