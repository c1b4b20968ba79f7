/*
 * Query over data alignment check forms, with no component name or query text of its own.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.forms.DataAlignmentCheck;

import org.jboss.seam.framework.EntityQuery;

public class DataAlignmentCheckList extends EntityQuery<DataAlignmentCheck>
{
	private static final long serialVersionUID = -5377629426407536011L;

}
