/*
 * Uploads one file to a form as the smr user and another as admin, then, as admin, saves, selects
 * all and removes all. The file owned by smr stays and a message names it.
 */
package com.symetia.whisper.session;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 22: files uploaded to a form are saved and selected; a user removes only the files they uploaded. */
public class UploadedFileListTest extends ConsoleTestSupport {

	@Test
	public void onlyYourOwnFilesAreRemoved() throws Exception {
		FormFixture f = new FormFixture(2);
		String form = "set #{uploadedFileHome.instance.form} #{formList.getFormByProjectTaskId(" + f.task(0) + ")}";
		// The smr user logs in with its own credentials; the repository instance is shown and
		// persisted before the upload is persisted.
		run("set #{credentials.username} smr", "set #{credentials.password} smr", "call #{identity.login}", f.page(0),
				"show #{repositoryHome.instance}", "call #{repositoryHome.persist}", form, "set #{uploadedFileHome.instance.name} smr.jpg",
				"call #{uploadedFileHome.persist}");
		String files = "show #{uploadedFileList.resultList.stream().map(u -> u.name.concat(' ').concat(u.createdBy)).toList()}";
		String out = run(LOGIN, form, "set #{uploadedFileHome.instance.name} admin.pdf", "call #{uploadedFileHome.persist}", files,
				"call #{uploadedFileList.saveAll}", form, "call #{uploadedFileList.toggleAll}", "show #{uploadedFileList.selectedResults.size()}",
				"call #{uploadedFileList.removeAll}", files);
		// Both files are listed with their uploaders, both are selected, smr.jpg is refused with a
		// message, and only smr.jpg is left afterwards.
		assertContains(out, files + "\nsmr.jpg smr\nadmin.pdf admin\n", "selectedResults.size()}\n2",
				"message: This file smr.jpg does not belong to you and can not be deleted!", "message: Successfully deleted",
				files + "\nsmr.jpg smr");
	}
}
