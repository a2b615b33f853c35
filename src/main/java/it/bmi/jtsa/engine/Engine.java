package it.bmi.jtsa.engine;

/**
 * Manages a workflow
 *
 */
public class Engine {

    /*
     * The xml/xsd file schema location to validate the workflow
     */
    public static final String XSDschema = "/it/bmi/jtsa/engine/schema/XSD.xsd";
    private Workflow workflow;

    public Engine(Workflow workflow) {
        this.workflow = workflow;
    }

    public void run() throws Exception {
        // Nodes run in list order after sorting. A block finds its input only if the producing
        // block has already run.
        workflow.sortNodeBlockList();
        for (NodeBlock node : workflow.getNodes()) {
            node.run(workflow);
        }
    }
}
