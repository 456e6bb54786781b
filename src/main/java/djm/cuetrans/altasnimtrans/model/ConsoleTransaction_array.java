package djm.cuetrans.altasnimtrans.model;

/**
 * One row of the reply's consoleTransaction_array. No screen reads its members; JsonResponse only
 * carries the list.
 */
public class ConsoleTransaction_array {
}
