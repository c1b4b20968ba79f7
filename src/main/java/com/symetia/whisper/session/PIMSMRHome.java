/*
 * Seam home component for editing a PIM form in the SMR flow, adding nothing to FormHome.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.PIM;

import org.jboss.seam.annotations.Name;

@Name("pimSMRHome")
public class PIMSMRHome extends FormHome<PIM>
{
	private static final long serialVersionUID = 6050838839556237000L;

}
