/*
 * Sets depth on tree nodes: assignDepths walks a list in place, setting depth on each DepthAware
 * item and recursing into a ListItem's children at depth + 1, so top items get 0, children 1 and
 * grandchildren 2.
 */
package app.tree

/**
 * 支持设置树形结构深度的接口。
 */
interface DepthAware {
    var depth: Int // 统一设置深度

    companion object DepthUtils {
        /**
         * 递归给所有节点设置深度（如果实现了 DepthAware）
         */
        fun <T> assignDepths(models: List<T>, depth: Int = 0): List<T> {
            for (model in models) {
                if (model is DepthAware) {
                    model.depth = depth
                }
                // 如果模型是包含子元素的树节点，递归处理
                if (model is ListItem) {
                    // A null children list ends that branch, and a ListItem that is not DepthAware
                    // still has its children numbered.
                    model.children?.let {
                        assignDepths(it, depth + 1)
                    }
                }
            }
            return models
        }
    }
}
