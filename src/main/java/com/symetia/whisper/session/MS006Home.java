/*
 * Conversation-scoped home for MS006 test forms that builds blank test results from the form's
 * scope of work. After the inherited create, copyProjectValues fills a form that has no scope of
 * work from the current project's MS006, leaving identity, audit, task and result fields out, and
 * changeScopeOfWork then makes one result per test call in each test group. testGroupResults
 * caches those results grouped by test group; it is built lazily from the stored results or
 * refilled by changeScopeOfWork, and getTestGroupResultsKeys returns its groups as a list.
 */
package com.symetia.whisper.session;

import com.symetia.whisper.model.Project;
import com.symetia.whisper.model.forms.CarrierTestResult;
import com.symetia.whisper.model.forms.MS006;
import com.symetia.whisper.model.forms.SpeedTestResult;
import com.symetia.whisper.model.forms.TestGroup;
import com.symetia.whisper.model.forms.TestGroupCall;
import com.symetia.whisper.model.forms.TestResult;
import com.symetia.whisper.util.CopyValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Begin;
import org.jboss.seam.annotations.FlushModeType;
import org.jboss.seam.annotations.In;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.jboss.seam.annotations.web.RequestParameter;

@Scope(ScopeType.CONVERSATION)
@Name("ms006Home")
public class MS006Home extends FormHome<MS006> {

	private static final long serialVersionUID = 6050838839556237000L;

	/**
	 * Its own request-injected field, separate from the one of the same name in FormHome.
	 */
	@RequestParameter
	private Long projectTaskId;

	@In(create = true) private MS006List ms006List;
	
	@In(create = true) private ProjectHome projectHome;
	
	/**
	 * Results grouped by test group; null until first read.
	 */
	private Map<TestGroup, List<TestResult>> testGroupResults;
	
	@Override
	@Begin(join = true, flushMode = FlushModeType.MANUAL)
	public void create() {
		super.create();
		copyProjectValues();
	}
	
	private void copyProjectValues() {
		MS006 ms006 = getInstance();
		// Only a form still lacking a scope of work is filled, so a stored form keeps its values.
		if (ms006.getScopeOfWork() == null) {
			// First MS006 of the current project, or a new empty one when the project has none.
			MS006 projectForm = ms006List.getFormByProject(projectHome.getInstance()); 
			// A new empty form has no scope of work, so nothing is copied when the project has no
			// earlier MS006.
			if (projectForm.getScopeOfWork() != null) {
				// Fields left out of the copy, so this form keeps its own identity, creation
				// stamp, task link and results.
				List<String> exclusions = new ArrayList<String>();
				exclusions.add("createDate");
				exclusions.add("createdBy");
				exclusions.add("projectTask");
				exclusions.add("testResults");
				exclusions.add("id");
				CopyValues copyValues = new CopyValues();
				try {
					copyValues.copy(ms006, projectForm, exclusions );
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Builds fresh results for the copied scope of work instead of taking the other
				// form's results.
				this.changeScopeOfWork();
			}
		}
	}
	
	public void changeScopeOfWork() {
		// Both the entity's results and the grouped cache are emptied first so no old results
		// remain next to the new ones.
		instance.getTestResults().clear();
		this.getTestGroupResults().clear();
		for (TestGroup testGroup : instance.getScopeOfWork().getTestGroups()) {
			List<TestResult> testResults = new ArrayList<TestResult>();
			for (TestGroupCall testGroupCall : testGroup.getTestGroupCalls()) {
				TestResult testResult = null;
				// Speed-test groups get SpeedTestResult and all others CarrierTestResult, e.g. a
				// group with 3 calls yields 3 results of one kind.
				if (testGroup.isSpeedTests()) {
					testResult = new SpeedTestResult();
				} else {
					testResult = new CarrierTestResult();
				}
				testResult.setTestGroupCall(testGroupCall);
				testResult.setMs006(instance);
				testResults.add(testResult);
			}
			// The same result objects go into the entity's list and into the cache under their
			// group.
			instance.getTestResults().addAll(testResults);
			this.getTestGroupResults().put(testGroup, testResults);
		}
	}
	
    public List<TestGroup> getTestGroupResultsKeys() {
    	// A copy of the keys, in the map's iteration order.
    	List<TestGroup> keys = new ArrayList<TestGroup>();
    	keys.addAll(this.getTestGroupResults().keySet());
    	return keys;
    }
	
	public MS006 getFormByProjectTask(Long projectTaskID) {
		// Delegates to the list; a task without a form yields a new empty MS006.
		return ms006List.getFormByProjectTask(projectTaskID);
	}
	
	public void setProjectTaskId(Long projectTaskId) {
		this.projectTaskId = projectTaskId;
	}

	public Long getProjectTaskId() {
		return projectTaskId;
	}

	public void setTestGroupResults(Map<TestGroup, List<TestResult>> testGroupResults) {
		this.testGroupResults = testGroupResults;
	}

	public Map<TestGroup, List<TestResult>> getTestGroupResults() {
		// Built once from the stored results and then returned as it is until replaced through
		// setTestGroupResults.
		if (testGroupResults == null) {
			testGroupResults = new HashMap<TestGroup, List<TestResult>>();
			for (TestResult testResult : this.getInstance().getTestResults()) {
				TestGroup testGroup = testResult.getTestGroupCall().getTestGroup();
				// Results are grouped by the group of their test call, keeping their order within
				// each group.
				if (testGroupResults.containsKey(testGroup)) {
					testGroupResults.get(testGroup).add(testResult);
				} else {
					testGroupResults.put(testGroup, new ArrayList<TestResult>());
					testGroupResults.get(testGroup).add(testResult);
				}
			}
		}
		return testGroupResults;
	}
}
