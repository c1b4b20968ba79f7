package com.symetia.whisper.session;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import host.ConsoleTestSupport;

/** Job 17: MS006 builds its test results from the scope of work, and a later MS006 of the project is prefilled from it. */
public class MS006HomeTest extends ConsoleTestSupport {

	@Test
	public void scopeOfWorkBuildsResultsAndPrefillsTheNextForm() throws Exception {
		FormFixture f = new FormFixture(3);
		String g = f.suffix;
		// a scope of work with a speed-test group and a carrier group, one call each (the scope of work screen begins its own
		// conversation, which the one login leaves running would refuse: job 35)
		String setup = run("show #{scopeOfWorkHome.instance}", "set #{testGroupHome.instance.name} S" + g, "set #{testGroupHome.instance.speedTests} true", "call #{testGroupHome.persist}",
				"set #{testCallHome.instance.name} C" + g, "call #{testCallHome.persist}",
				"set #{testGroupCallHome.instance.testGroup} #{testGroupHome.instance}",
				"set #{testGroupCallHome.instance.testCall} #{testCallHome.instance}", "call #{testGroupCallHome.persist}",
				"call #{testGroupHome.setId(null)}", "set #{testGroupHome.instance.name} S" + g + "c", "call #{testGroupHome.persist}",
				"call #{testGroupCallHome.setId(null)}", "set #{testGroupCallHome.instance.testGroup} #{testGroupHome.instance}",
				"set #{testGroupCallHome.instance.testCall} #{testCallHome.instance}", "call #{testGroupCallHome.persist}",
				"set #{testGroupList.testGroup.name} S" + g,
				"set #{scopeOfWorkHome.instance.testGroups} #{testGroupList.resultList.stream().toList()}", "call #{scopeOfWorkHome.persist}", "show #{scopeOfWorkHome.instance.testGroups.size()}");
		assertContains(setup, "testGroups.size()}\n2");
		String speed = "#{ms006Home.instance.testResults.stream().filter(r -> r.getClass().simpleName == 'SpeedTestResult').findFirst().get().freqOneSectorOmniSpeed}";
		String results = "show #{%s.instance.testResults.stream().map(r -> r.getClass().simpleName).sorted().toList()}";
		String out = run(LOGIN, f.page(0), "show #{ms006Home.instance}",
				"set #{ms006Home.instance.scopeOfWork} #{scopeOfWorkList.resultList.stream().filter(s -> s.testGroups.stream().anyMatch(t -> t.name == 'S"
						+ g + "')).findFirst().get()}",
				"call #{ms006Home.changeScopeOfWork}", String.format(results, "ms006Home"), "call #{ms006Home.persist}", f.page(0),
				"show #{ms006Home.instance.testResults.size()}", "set " + speed + " -5", "call #{ms006Home.update}", "call #{ms006Home.complete}", f.page(1),
				"show #{ms006SMRHome.instance.scopeOfWork.testGroups.size()}", String.format(results, "ms006SMRHome"),
				"call #{ms006SMRHome.complete}");
		assertContains(out, "toList()}\nCarrierTestResult\nSpeedTestResult\n> call #{ms006Home.persist}", "testResults.size()}\n2",
				"testGroups.size()}\n2\n> show #{ms006SMRHome.instance.testResults.stream().map(r -> r.getClass().simpleName).sorted().toList()}\nCarrierTestResult\nSpeedTestResult");
		assertEquals("COMPLETED COMPLETED INPROGRESS", f.statuses());
		// a negative speed is refused by its range, the update is not run and nothing is stored
		assertContains(out, "message: value not in the required range\n> call #{ms006Home.update}\n> call");
		assertContains(run(LOGIN, f.page(0), "show " + speed), "Speed}\nnull");
	}

	@Test
	public void theTasksFormIsFoundFromTheProjectsPage() throws Exception {
		FormFixture f = new FormFixture(1);
		String out = run(LOGIN, f.page(0), "show #{ms006Home.instance}", "call #{ms006Home.persist}", f.page(0),
				"show #{ms006Home.getFormByProjectTask(" + f.task(0) + ").createdBy}");
		assertContains(out, "createdBy}\nadmin");
	}

	@Test
	public void theFormByProjectIsTheGivenProjectsOnBothLists() throws Exception {
		FormFixture f = new FormFixture(1), g = new FormFixture(1);
		String byProject = "getFormByProject(projectTaskList.getProjectTaskById(%d).project)";
		String other = String.format(byProject, g.task(0)) + ".id}";
		String out = run(LOGIN, f.page(0), "show #{ms006Home.instance}", "call #{ms006Home.persist}", f.page(0),
				"show #{ms006SMRList.getFormByProjectTask(" + f.task(0) + ").createdBy}", "call #{conversation.end}", "show #{ms006List." + other,
				"show #{ms006SMRList.getFormByProjectTask(" + g.task(0) + ")}", "show #{ms006SMRList." + other,
				"show #{ms006SMRList." + String.format(byProject, f.task(0)) + ".createdBy}");
		// g's project has no MS006, so not the first of any project; f's form is found after a task lookup found none
		assertContains(out, "getFormByProjectTask(" + f.task(0) + ").createdBy}\nadmin", "ms006List." + other + "\nnull\n", "ms006SMRList." + other + "\nnull\n",
				".project).createdBy}\nadmin");
	}
}
