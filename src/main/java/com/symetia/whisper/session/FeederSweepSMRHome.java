/*
 * Form home for FeederSweep records under its own component name, with all behaviour inherited
 * from FormHome.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.FeederSweep;

import org.jboss.seam.annotations.Name;

@Name("feederSweepSMRHome")
public class FeederSweepSMRHome extends FormHome<FeederSweep> {

	private static final long serialVersionUID = 6050838839556237000L;

}
