/*
 * Form home for FeederSweep records; creating, saving and completing are all inherited from
 * FormHome.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.FeederSweep;

import org.jboss.seam.annotations.Name;

@Name("feederSweepHome")
public class FeederSweepHome extends FormHome<FeederSweep> {

	private static final long serialVersionUID = 6050838839556237000L;

}
