/*
 * Runs two show commands through the console and checks that the server URL setting and the
 * duration-suffix constant both appear in the output.
 */
package com.symetia.whisper.data;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 56: the settings reach the pages. */
public class WhisperConstantsTest extends ConsoleTestSupport {

	@Test
	public void pagesReadTheSettings() throws Exception {
		String out = run("show #{whisperProperty.getProperty(whisperConstants.whisperServerUrl)}", "show #{whisperConstants.workflowDurationSuffix}");
		assertContains(out, "http://127.0.0.1:8080/whisper", "workflow.duration.suffix");
	}
}
