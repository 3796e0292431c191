// Stand-in for sorttreetable.SortTableComparator (table sorting library); only the type is used.
package sorttreetable;

public interface SortTableComparator {
}
