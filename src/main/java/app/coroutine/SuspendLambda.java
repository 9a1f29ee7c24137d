/*
 * Runs a two-argument suspend block once, with the receiver and this continuation, on top of
 * RestrictedContinuationImpl, so no coroutine context is passed in. The label state machine starts
 * the block on the first resume and returns the resumed value on the second.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;

import org.jetbrains.annotations.NotNull;

import kotlin.ResultKt;

@SuppressWarnings("unchecked")
public final class SuspendLambda extends RestrictedContinuationImpl {
    public int label;
    public final Object receiver;
    public final Function2 block;

    public SuspendLambda(Object receiver, Continuation completion, Function2 block) {
        super(completion);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        switch (this.label) {
            case 0:
                this.label = 1;
                ResultKt.throwOnFailure(result);
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(this.block, 2);
                // The block's return value, which may be the suspension marker, is handed straight
                // back as the result of this step.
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
