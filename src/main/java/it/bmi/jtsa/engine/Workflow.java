package it.bmi.jtsa.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders node blocks so each comes after the blocks whose IDs it takes as input. Nodes are added
 * to one list and, as they are sorted, moved to a second.
 */
public class Workflow {
        
    private ArrayList<NodeBlock> nodeBlockList = new ArrayList<NodeBlock>();
    private ArrayList<NodeBlock> nodeBlockListSorted = new ArrayList<NodeBlock>();

    public static final String BLOCK = "block";

    public void addNode(NodeBlock n) {
        nodeBlockList.add(n);
    }

    /**
     * Returns the sorted list, which stays empty until sortNodeBlockList has run.
     */
    public ArrayList<NodeBlock> getNodes() {
        return nodeBlockListSorted;
    }

    /**
     * Source blocks go first, then passes repeat until every node finds its block inputs already
     * in the sorted list. If a pass moves nothing while nodes remain, the inputs form a loop or
     * name no placed block, and the exception below is thrown.
     */
    public void sortNodeBlockList() throws InvalidWorkflowException {

        validateWorkflow();

        //per i blocchi pipeline che hanno file, memory o concept in input
        List<NodeBlock> removed = moveSourceBlocksFirst();
        // Removal happens here rather than inside moveSourceBlocksFirst, because removing inside
        // its for-each would throw ConcurrentModificationException.
        nodeBlockList.removeAll(removed);

        //se la lista è vuota allora vuol dire che l'algoritmo di sorting ha terminato
        
        if (!nodeBlockList.isEmpty()) {

            boolean blockMoved = true;
            //quando la lista è vuota oppure non sono più stati spostati blocchi nella lista normalizzata
            //allora posso uscire
            while (!nodeBlockList.isEmpty() && blockMoved) {

                blockMoved = false;

                // After remove(i) the next node slides into index i and is skipped for this pass.
                // blockMoved is then true, so another pass picks it up.
                for (int i = 0; i < nodeBlockList.size(); i++) {

                    NodeBlock nodeElement = nodeBlockList.get(i);

                    // A node that fits none of these branches is never moved, so it always ends in
                    // the exception below.
                    if ((nodeElement.getType().equals(NodeBlock.PIPELINE)) && (nodeElement.getDataType1().equals(BLOCK)) ) {
                        //pipeline che ha un blocco come input
                        //quindi controllo se l'ID è già presente nella lista normalizzata

                        for (int k = 0; k < nodeBlockListSorted.size(); k++) {

                            if (nodeElement.getDataIn1().equals(nodeBlockListSorted.get(k).getId())) {
                                
                                  nodeBlockListSorted.add(nodeBlockList.remove(i));
                                  blockMoved = true;
                                  break;
                            }
                        }

                    } else if ((nodeElement.getType().equals(NodeBlock.COMPLEX)) && (nodeElement.getDataType1().equals(BLOCK)) && (nodeElement.getDataType2().startsWith("file"))) {
                        //operation che ha un blocco e un file in input
                        //quindi uso l'id del blocco e lo controllo con quelli nella lista normalizzata

                        for (int k = 0; k < nodeBlockListSorted.size(); k++) {

                            if (nodeElement.getDataIn1().equals(nodeBlockListSorted.get(k).getId())) {
                                
                                nodeBlockListSorted.add(nodeBlockList.remove(i));
                                blockMoved = true;
                                break;
                            }
                        }

                    } else if ((nodeElement.getType().equals(NodeBlock.COMPLEX)) && (nodeElement.getDataType1().startsWith("file")) && (nodeElement.getDataType2().equals(BLOCK))) {
                        //operation che ha un file e un blocco in input
                        //quindi uso l'id del blocco e lo controllo con quelli nella lista normalizzata

                        for (int k = 0; k < nodeBlockListSorted.size(); k++) {

                            if (nodeElement.getDataIn2().equals(nodeBlockListSorted.get(k).getId())) {
                                
                                nodeBlockListSorted.add(nodeBlockList.remove(i));
                                blockMoved = true;
                                break;
                            }
                        }

                    } else if ((nodeElement.getType().equals(NodeBlock.COMPLEX)) && (nodeElement.getDataType1().equals(BLOCK)) && (nodeElement.getDataType2().equals(BLOCK))) {
                        //qui ci sono due blocchi in input, devo fare un pò di magheggi
                        //controllo che gli ID di entrambi i blocchi esistano già nella lista normalizzata

                        int numB = 0;
                        // numB counts sorted nodes whose ID matches either input and stops at two,
                        // so both inputs must already be placed before the node moves.
                        for (int k = 0; ((k < nodeBlockListSorted.size()) && (numB < 2)); k++) {

                            if (nodeElement.getDataIn1().equals(nodeBlockListSorted.get(k).getId())
                                    || nodeElement.getDataIn2().equals(nodeBlockListSorted.get(k).getId())) {
                                numB++;
                            }
                        }

                        if (numB == 2) {

                            nodeBlockListSorted.add(nodeBlockList.remove(i));
                            blockMoved = true;

                        }

                    }

                }

            }

        }
        //se la lista non è vuota vuol dire che non è riuscita a fare il sorting dei blocchi
        if (!nodeBlockList.isEmpty()) {
            //non è possibile ordinare la pipeline

            throw new InvalidWorkflowException("\nThe Workflow is not valid and cannot be executed. Check blocks input for possible loops.");
        }

    }

    //per i blocchi pipeline che in input hanno file, memory o concept,
    //ed operations che hanno due file come input
    //questa funzione prende questi blocchi e li mette in cima alla lista normalizzata
    private List<NodeBlock> moveSourceBlocksFirst() {

        List<NodeBlock> removed = new ArrayList<NodeBlock>();

        for (NodeBlock node : nodeBlockList) {

            if (node.getType().equals(NodeBlock.PIPELINE)
                    && (node.getDataType1().startsWith("file")
                    || node.getDataType1().startsWith(NodeBlock.MEMORY)
                    || node.getDataType1().startsWith(NodeBlock.CONCEPT))) {

                nodeBlockListSorted.add(node);
                removed.add(node);

            } else if (node.getType().equals(NodeBlock.COMPLEX)
                    && (node.getDataType1().startsWith("file"))
                    && (node.getDataType2().startsWith("file"))) {

                nodeBlockListSorted.add(node);
                removed.add(node);

            }

        }

        return removed;

    }

    private void validateWorkflow() throws InvalidWorkflowException {

        if (!isValidIDList()) {

            throw new InvalidWorkflowException("\nBlocks ID validation failed. The Workflow is invalid and cannot be executed");
        }

    }

    /**
     * Input 1 of every node must be resolved by a block ID or by a memory, concept or file type.
     * Input 2 must be resolved by a block ID, by null or by a file type. The first failing node
     * ends the check, and an empty list passes.
     */
    private boolean isValidIDList() {

        //se la lista è vuota allora torna true, perchè l'algoritmo di sorting della lista dei nodeBlock non può partire
        if (nodeBlockList.size() > 0) {

            boolean validated = true;

            for (int i = 0; i < nodeBlockList.size() && validated; i++) {

                // Reset for each node; the inner loop stops as soon as both inputs resolve.
                validated = false;
                boolean valIn1 = false;
                boolean valIn2 = false;
                for (int j = 0; (j < nodeBlockList.size() && !validated); j++) {

                    //input 1 vuol dire che è un file o un blocco
                    //se un file in input per forza ha valIn1 = true
                    if (nodeBlockList.get(j).getIdBlock().equals(nodeBlockList.get(i).getDataIn1())
                            || (nodeBlockList.get(i).getDataType1().equals(NodeBlock.MEMORY))
                            || (nodeBlockList.get(i).getDataType1().equals(NodeBlock.CONCEPT))
                            || (nodeBlockList.get(i).getDataType1().startsWith("file"))) {
                        valIn1 = true;

                    }

                    //input 2 super facoltativo, potrebbe essere o null o file oppure avere un ID valido (compreso quello in input1)
                    if (nodeBlockList.get(j).getIdBlock().equals(nodeBlockList.get(i).getDataIn2())
                            || nodeBlockList.get(i).getDataIn2() == null
                            || nodeBlockList.get(i).getDataType2().startsWith("file")) {

                        // The null test comes before getDataType2, so a node with no second input
                        // is accepted without its type being read.
                        valIn2 = true;

                    }

                    if (valIn1 && valIn2) {
                        validated = true;
                    }

                }

            }
            
            return validated;

        } else {
            
            return true;
        }
        
    }

}
