/*
 * Runs a two-argument suspend block once, passing the receiver and this object as its
 * continuation, under the coroutine context given to the constructor. invokeSuspend steps through
 * label: state 0 starts the block, state 1 takes the value it resumes with after suspending, and
 * any further call throws.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;

import org.jetbrains.annotations.NotNull;

import kotlin.ResultKt;

@SuppressWarnings("unchecked")
public final class ContextSuspendLambda extends ContinuationImpl {
    public int label;
    public final Object receiver;
    public final Function2 block;

    public ContextSuspendLambda(Continuation completion, CoroutineContext _context, Function2 block, Object receiver) {
        super(completion, _context);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        switch (this.label) {
            case 0:
                // Label moves to 1 before the block runs, so a resume after the block suspends
                // lands in case 1 instead of starting the block again.
                this.label = 1;
                ResultKt.throwOnFailure(result);
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(this.block, 2);
                result = this.block.invoke(this.receiver, this);
                break;
            case 1:
                this.label = 2;
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("This coroutine had already completed".toString());
        }

        return result;
    }
}
