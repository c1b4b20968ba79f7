/*
 * Runs a three-task form fixture through the PCBVR form and then its SMR form in one console
 * script. It checks the RFNSA upload stamp, the mail written to the outbox file, and the task
 * statuses that the two complete calls leave behind.
 */
package com.symetia.whisper.session;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 16: the PCBVR form stamps the RFNSA upload, renders its PDF view, and its SMR screen completes the next task. */
public class PCBVRHomeTest extends ConsoleTestSupport {

	@Test
	public void rfnsaUploadIsStampedAndThePdfRendered() throws Exception {
		FormFixture f = new FormFixture(3);
		// Persisting with uploadedToRfnsa false leaves uploadedToRfnsaBy null. Setting it true and
		// calling update stamps the logged-in user.
		String out = run(LOGIN, f.page(0), "show #{pcbvrHome.instance}", "set #{pcbvrHome.instance.uploadedToRfnsa} false",
				"call #{pcbvrHome.persist}", f.page(0), "show #{pcbvrHome.instance.uploadedToRfnsaBy}",
				"show #{pcbvrHome.getFormByProjectTask(" + f.task(0) + ").createdBy}",
				"set #{pcbvrHome.instance.uploadedToRfnsa} true", "call #{pcbvrHome.update}", "show #{pcbvrHome.instance.uploadedToRfnsaBy}",
				"call #{pcbvrHome.gotoPdf}", "call #{pcbvrHome.complete}", f.page(1), "show #{pcbvrSMRHome.instance}",
				"set #{pcbvrSMRHome.instance.uploadedToRfnsa} false", "call #{pcbvrSMRHome.complete}");
		assertContains(out, "uploadedToRfnsaBy}\nnull", ").createdBy}\nadmin", "outcome: updated", "uploadedToRfnsaBy}\nadmin");
		// The outbox path comes from the mail.outbox.file system property, and the mail body must
		// name the project, its site and the upload stamp.
		assertContains(new String(Files.readAllBytes(Paths.get(System.getProperty("mail.outbox.file")))),
				"PCBVR site inspection: project " + f.project + ", site SYDNEY CBD ROOFTOP", "Uploaded to RFNSA: true by admin");
		// The two complete calls finish the first two tasks, and the third is left in progress.
		assertEquals("COMPLETED COMPLETED INPROGRESS", f.statuses());
	}
}
